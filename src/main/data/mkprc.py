#!/usr/bin/env python3
"""Makes the dictionary assets: each <name>.txt in the source folder becomes <name>.prc in the output
folder, in the layout that sldPRCBundle reads: a 76-byte header, a big-endian 2-byte resource count,
10-byte index entries (4-character id, 2-byte type, 4-byte offset from the file's start), then the data.
Usage: mkprc.py <source folder> <output folder>"""
import math, os, re, struct, sys

def build(path):
    folder = os.path.dirname(path)
    head, entries, forms, res = [], [], [], {}
    sounds, images = [], []
    for line in open(path, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line or line.startswith('#'):
            continue
        if line.startswith('@'):
            key, _, value = line[1:].partition(' ')
            if key == 'text':
                kind, _, text = value.partition(' ')
                head.append('text.%s\t%s' % (kind, text))
            elif key in ('info', 'table'):
                n, _, text = value.partition(' ')
                res[('INFO' if key == 'info' else 'TABL', int(n))] = text.encode()
            elif key == 'form':
                forms.append(value.replace(' ', '\t', 1))
            elif key == 'sound':
                sounds.append(value.split())
            elif key == 'image':
                images.append(value.split())
            else:
                head.append('%s\t%s' % (key, value))
        else:
            word, _, article = line.partition(' = ')
            entries.append((word, article))
    entries.sort(key=lambda e: e[0].lower())
    words = [w for w, _ in entries]
    number = lambda m: words.index(m.group(2)) if not m.group(1) else '%04x' % words.index(m.group(2))
    for i, (word, article) in enumerate(entries):
        res[('ARTC', i)] = re.sub(r'\{(x?)#([^}]+)\}', lambda m: str(number(m)), article).encode()
    for word, rate, tone in sounds:
        rate, tone = int(rate), int(tone)
        samples = [int(12000 * math.sin(2 * math.pi * tone * t / rate)) for t in range(rate // 4)]
        res[('SOUN', words.index(word))] = struct.pack('>i%dh' % len(samples), rate, *samples)
    for word, image in images:
        res[('IMAG', words.index(word))] = open(os.path.join(folder, image), 'rb').read()
    res[('HEAD', 0)] = '\n'.join(head).encode()
    res[('WORD', 0)] = '\n'.join(words).encode()
    res[('FORM', 0)] = '\n'.join(forms).encode()
    keys = sorted(res)
    offset = 78 + 10 * len(keys)
    index, data = b'', b''
    for rid, rtype in keys:
        index += struct.pack('>4sHI', rid.encode(), rtype, offset + len(data))
        data += res[(rid, rtype)]
    name = os.path.basename(path)[:-4].encode()
    return name.ljust(76, b'\0') + struct.pack('>H', len(keys)) + index + data

source, out = sys.argv[1], sys.argv[2]
os.makedirs(out, exist_ok=True)
for f in sorted(os.listdir(source)):
    if f.endswith('.txt'):
        with open(os.path.join(out, f[:-4] + '.prc'), 'wb') as o:
            o.write(build(os.path.join(source, f)))
